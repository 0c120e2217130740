/*
 * Sorts JSON name/number pairs by value as a demonstration. Four entries are copied into MyModel
 * objects, sorted with the highest value first, and printed as "key : value".
 */
package com.veltavex.parent.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SortValues {

    public static void main(String args[]) {
        List list = new ArrayList();
        try {
            JSONObject object = new JSONObject();
            object.put("name1", 29);
            object.put("name2", 26);
            object.put("name3", 29);
            object.put("name4", 27);
            // put objects value into list
            Iterator<String> iter = object.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                // optInt gives 0 for a missing or non-numeric value instead of throwing, so every
                // key yields a model.
                list.add(new MyModel(key, object.optInt(key)));
            }
            // sort desc
            Collections.sort(list, new Comparator<MyModel>() {
                @Override
                public int compare(MyModel mm1, MyModel mm2) {
                    // The arguments are swapped to sort highest first. For 26 against 29,
                    // compare(29, 26) is positive, so 26 goes after 29. Collections.sort is
                    // stable, so the two 29 entries keep the order in which the JSONObject
                    // iterated their keys.
                    return Integer.compare(mm2.value, mm1.value);
                }
            });
            for (Iterator<MyModel> it = list.iterator(); it.hasNext();) {
                MyModel model = it.next();
                System.out.println(model.key + " : " + model.value);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static class MyModel {
        String key;
        int value;

        MyModel(String key, int value) {
            this.key = key;
            this.value = value;
        }
    }
}
