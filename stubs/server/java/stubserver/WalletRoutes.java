/*
 * Part of the stand-in backend (see StubServer): the endpoints of the wallet: bills, withdrawal and its records.
 */
package stubserver;

class WalletRoutes {
    static void register(StubServer server) {
    }

    private WalletRoutes() {
    }
}
