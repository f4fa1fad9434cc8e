package unnamed;

import java.io.IOException;

import okhttp3.Call;

/** A call as the dispatcher sees it: its client, its request's host, its listener. */
public abstract class ActiveCall implements Call {
    public Client httpClient;
    public Target request;
    public Object events;

    @Override
    public abstract Call clone();

    /** Ends the call's exchanges with the given failure, which is handed back. */
    public IOException failExchanges(IOException failure) {
        return failure;
    }

    public static final class Client {
        public MultiSlotHolder dispatcher;
    }

    public static final class Target {
        public Address url;
    }

    public static final class Address {
        public String host;
    }
}
