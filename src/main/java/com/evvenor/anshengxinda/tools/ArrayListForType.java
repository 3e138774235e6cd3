/*
 * Supplies the two choices 个人 and 企业 through one shared static list, which each call clears and
 * refills before returning that same instance.
 */
package com.evvenor.anshengxinda.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @desc   : 集合列表类型
 * </pre>
 */
public class ArrayListForType {
    public static List<String> tudiliyongleixing = new ArrayList<>();

    public static List<String> getTudiliyongleixing() {
        tudiliyongleixing.clear();
        tudiliyongleixing.add("个人");
        tudiliyongleixing.add("企业");
        return tudiliyongleixing;
    }

}
