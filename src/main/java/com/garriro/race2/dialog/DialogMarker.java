/*
 * Empty interface with no methods; it only declares a type that classes can implement.
 */
package com.garriro.race2.dialog;

public interface DialogMarker {
}
