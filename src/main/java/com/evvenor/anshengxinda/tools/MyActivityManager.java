/*
 * Lazily created singleton holding a stack of activities between their push and pop;
 * finishAllActivity finishes whatever is still in it.
 */
package com.evvenor.anshengxinda.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈：DSBaseActivity 创建时入栈、销毁时出栈，退出程序时一起关闭
 */
public class MyActivityManager {

    private static MyActivityManager sInstance;

    private final Stack<Activity> mActivityStack = new Stack<>();

    private MyActivityManager() {
    }

    /**
     * synchronized makes the lazy creation happen once even with concurrent callers.
     */
    public static synchronized MyActivityManager getInstance() {
        if (sInstance == null) {
            sInstance = new MyActivityManager();
        }
        return sInstance;
    }

    /** 入栈 */
    public void pushActivity(Activity activity) {
        mActivityStack.push(activity);
    }

    /** 出栈（不关闭该 Activity） */
    public void popActivity(Activity activity) {
        // Removes the first matching entry; an activity not in the stack is ignored.
        mActivityStack.remove(activity);
    }

    /** 关闭栈中所有的 Activity 并清空栈 */
    public void finishAllActivity() {
        // 复制一份再关闭，finish 触发的 onDestroy 会回来调用 popActivity
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            // Activities already finishing are skipped so finish is not called on them again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once rather than waiting for the onDestroy pops, so the stack is empty when
        // this returns.
        mActivityStack.clear();
    }
}
