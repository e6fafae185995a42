/* Part of the stub server (see ApiServer): races, entries and race results. */
package stubserver;

class Races {

    Races(ApiServer server) {
    }
}
