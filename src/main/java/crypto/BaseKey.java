package crypto;

/** A key that primitives are built from. */
public abstract class BaseKey {
}
