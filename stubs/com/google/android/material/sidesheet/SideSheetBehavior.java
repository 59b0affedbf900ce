// Stand-in for Material's side-sheet behaviour (obfuscated members): a sheet whose drag helper settles step by step.
package com.google.android.material.sidesheet;

import android.os.Handler;
import android.os.Looper;
import app.channel.DispatchRunnable;

public class SideSheetBehavior {
    /** The sheet's state; 2 is settling. */
    public int h;
    public DragHelper i;

    public interface DragHelper {
        /** Moves the sheet one step; true while it has not settled. */
        boolean f();
    }

    public SideSheetBehavior(int state, DragHelper dragHelper) {
        h = state;
        i = dragHelper;
    }

    /** Sets the state without animation. */
    public void s(int state) {
        h = state;
    }

    /** Settles the sheet to a state: posts its step until the drag helper is done. */
    public static final class c_2 {
        public final SideSheetBehavior this$0;
        public int a;
        public boolean b;

        public c_2(SideSheetBehavior behavior) {
            this$0 = behavior;
        }

        public void a(int targetState) {
            a = targetState;
            if (!b) {
                b = true;
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 4));
            }
        }
    }
}
