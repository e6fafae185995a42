/* Part of the stub server (see ApiServer): news, banners, articles and collections. */
package stubserver;

import static stubserver.ApiServer.ok;

class News {

    News(ApiServer server) {
        server.route("news/message_pic.php", req -> ok(server.seed("banners.json")));
    }
}
