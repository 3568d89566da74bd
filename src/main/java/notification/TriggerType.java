/*
 * Enum of notification trigger kinds; PageViewEvent is the only constant.
 */
package notification;

public enum TriggerType {
    PageViewEvent
}
