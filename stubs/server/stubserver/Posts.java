/* Part of the stub server (see ApiServer): posts, likes, comments and reports. */
package stubserver;

class Posts {

    Posts(ApiServer server) {
    }
}
