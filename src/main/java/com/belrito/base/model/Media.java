/*
 * Declares an empty model type with no fields or behaviour.
 */
package com.belrito.base.model;

public class Media {
}
