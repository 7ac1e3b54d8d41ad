/*
 * Part of the stand-in backend (see StubServer): the endpoints of carpool home, queue and carpool orders.
 */
package stubserver;

class CarpoolRoutes {
    static void register(StubServer server) {
    }

    private CarpoolRoutes() {
    }
}
