/*
 * Enum of five gesture modes; the constants carry no fields or behaviour.
 */
package com.mivorio.dev494370.app503942;

public enum GestureMode
{
  Center,
  Move,
  Zoom,
  Layout,
  Reset
}
