// Stand-in for Material's side-sheet behaviour: a sheet whose drag helper settles step by step.
package com.google.android.material.sidesheet;

import android.os.Handler;
import android.os.Looper;
import app.channel.DispatchRunnable;

public class SideSheetBehavior {
    /** The sheet's state; 2 is settling. */
    public int state;
    public DragHelper viewDragHelper;

    public interface DragHelper {
        /** Moves the sheet one step; true while it has not settled. */
        boolean continueSettling();
    }

    public SideSheetBehavior(int state, DragHelper dragHelper) {
        this.state = state;
        viewDragHelper = dragHelper;
    }

    /** Sets the state without animation. */
    public void setStateInternal(int state) {
        this.state = state;
    }

    /** Settles the sheet to a state: posts its step until the drag helper is done. */
    public static final class StateSettlingTracker {
        public final SideSheetBehavior this$0;
        public int targetState;
        public boolean isContinueSettlingRunnablePosted;

        public StateSettlingTracker(SideSheetBehavior behavior) {
            this$0 = behavior;
        }

        public void continueSettlingToState(int targetState) {
            this.targetState = targetState;
            if (!isContinueSettlingRunnablePosted) {
                isContinueSettlingRunnablePosted = true;
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 4));
            }
        }
    }
}
