/*
 * Accessors for an active flag and title; description is write-only, code read-only.
 */
package io.realm;

public interface b2_2 {
    void setActive(boolean value);

    void setTitle(String value);

    void setDescription(String value);

    String getTitle();

    boolean isActive();

    String getCode();
}
