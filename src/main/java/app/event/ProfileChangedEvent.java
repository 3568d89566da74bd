package app.event;

/** Posted on the event bus after the customer's profile has been reloaded. */
public class ProfileChangedEvent {
}
