/* Part of the stub server (see ApiServer): points, sign-in, goods, orders and invitations. */
package stubserver;

class Shop {

    Shop(ApiServer server) {
    }
}
