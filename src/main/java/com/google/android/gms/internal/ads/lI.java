/*
 * Passes a view's children to a callback and reports a view's on-screen rectangle as JSON. h hands
 * each child of a ViewGroup to the yI callback, sorted by elevation when isVisible is true. F
 * measures a single view into the JSON object built by qI.a.
 */
package com.google.android.gms.internal.ads;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class lI implements kI {
   /**
    * Shared across F calls as the output buffer for getLocationOnScreen, which writes x at index 0
    * and y at index 1.
    */
   public final int[] c = new int[2];

   @Override
   public final void h(View view, JSONObject result, jI callback, boolean isVisible, boolean forwardFlag) {
      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)view;
         if (isVisible) {
            // children grouped by elevation, visited in ascending z order
            HashMap childrenByZ = new HashMap();

            for(int index = 0; index < group.getChildCount(); ++index) {
               View child = group.getChildAt(index);
               Float z = child.getZ();
               ArrayList sameZ;
               if ((sameZ = (ArrayList)childrenByZ.get(z)) == null) {
                  sameZ = new ArrayList();
                  childrenByZ.put(z, sameZ);
               }

               sameZ.add(child);
            }

            // HashMap key order is unspecified, so the keys are sorted ascending, and children
            // with equal z keep their child-index order. Example: children with z 2, 0, 2 are
            // visited as child 1, then 0, then 2.
            ArrayList zOrder = new ArrayList(childrenByZ.keySet());
            Collections.sort(zOrder);
            int zCount = zOrder.size();

            for(int zIndex = 0; zIndex < zCount; ++zIndex) {
               List children = (List)childrenByZ.get(zOrder.get(zIndex));
               int childCount = children.size();

               for(int childIndex = 0; childIndex < childCount; ++childIndex) {
                  ((yI)callback).a((View)children.get(childIndex), this, result, forwardFlag);
               }
            }
         } else {
            for(int index = 0; index < group.getChildCount(); ++index) {
               ((yI)callback).a(group.getChildAt(index), this, result, forwardFlag);
            }
         }
      }

   }

   @Override
   public final JSONObject F(View view) {
      // A null view yields a rectangle of all zeros instead of throwing.
      if (view == null) {
         return qI.a(0, 0, 0, 0);
      } else {
         int width = view.getWidth();
         int height = view.getHeight();
         view.getLocationOnScreen(this.c);
         return qI.a(this.c[0], this.c[1], width, height);
      }
   }
}
