/* Part of the stub server (see ApiServer): news, banners, articles and collections. */
package stubserver;

class News {

    News(ApiServer server) {
    }
}
