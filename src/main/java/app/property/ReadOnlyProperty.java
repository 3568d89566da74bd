package app.property;

/**
 * Named property; setting a value is unsupported unless a subclass overrides it.
 *
 * @param <T> type of the object holding the property
 * @param <V> type of the property value
 */
public abstract class ReadOnlyProperty<T, V> {
  public final String name;

  public ReadOnlyProperty(Class<V> valueClass, String name) {
    this.name = name;
  }

  /**
   * Always throws, and the message names the property. A subclass must override this for writes to
   * work.
   */
  public void setValue(T thisRef, V value) {
    throw new UnsupportedOperationException("Property " + name + " is read-only");
  }

  /**
   * thisRef is the object that holds the property.
   */
  public abstract V getValue(T thisRef);
}
