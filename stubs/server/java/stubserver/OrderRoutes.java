/*
 * Part of the stand-in backend (see StubServer): the endpoints of duty, orders, the trip, fares, payment, cancel and complaints, home.
 */
package stubserver;

class OrderRoutes {
    static void register(StubServer server) {
    }

    private OrderRoutes() {
    }
}
