/*
 * The concrete DeliveryContext; each build() makes a new object holding the builder's name,
 * priority and extras.
 */
package transport;

public final class DeliveryContextData extends DeliveryContext {

    public static final class Builder extends DeliveryContext.Builder {
        public byte[] extras;

        @Override
        public DeliveryContextData build() {
            DeliveryContextData context = new DeliveryContextData();
            context.backendName = backendName;
            context.priority = priority;
            // The array is assigned, not copied, so every context built from this builder shares
            // it.
            context.extras = extras;
            return context;
        }
    }
}
