/*
 * Holds two ints, an object c fixed at construction and a mutable d. The one-argument form starts
 * c as an empty B1_2 array and b at zero.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public final class l1 {
   public final Object c;
   public int b;
   public int a;
   public Object d;

   public l1(int value, ArrayList items, int count, E3_2 extra) {
      this.a = value;
      this.c = items;
      this.b = count;
      this.d = extra;
   }

   public l1(int capacity) {
      this.c = new B1_2[capacity];
      this.b = 0;
   }
}
