/*
 * Holds no state; it has only an empty public no-argument constructor.
 */
package ru.solvanor.dist_android;

public class DataBindingInfo {
  public DataBindingInfo() {

  }
}
