/*
 * Describes where stored events are delivered: a backend name, a priority and optional extras.
 * builder() always returns the concrete DeliveryContextData.Builder, the only builder that can set
 * extras.
 */
package transport;

import priority.Priorities;

/** A backend and priority that stored events are delivered with. */
public abstract class DeliveryContext {
    public String backendName;
    public Priorities.Priority priority;
    public byte[] extras;

    public static Builder builder() {
        return new DeliveryContextData.Builder();
    }

    /**
     * Each setter returns the builder so calls can chain, and any value left unset stays null in
     * the built context.
     */
    public abstract static class Builder {
        public String backendName;
        public Priorities.Priority priority;

        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        public Builder setPriority(Priorities.Priority priority) {
            this.priority = priority;
            return this;
        }

        public abstract DeliveryContext build();
    }
}
