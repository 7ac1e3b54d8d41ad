/*
 * Part of the stand-in backend (see StubServer): the endpoints of the Mine tab: evaluations, assessment, help and feedback, messages, config.
 */
package stubserver;

class MineRoutes {
    static void register(StubServer server) {
    }

    private MineRoutes() {
    }
}
