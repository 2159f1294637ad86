/* Stand-in for the ads SDK's client provider (no ad service here): one client a process. */
package unnamed;

public final class AdServiceClientProvider {
    private static final AdServiceClient CLIENT = new AdServiceClient();

    public static AdServiceClient getClient() {
        return CLIENT;
    }
}
