/*
 * Picks one of ten background drawables, bg_0 to bg_9, with equal chance, using a new Random on
 * each call.
 */
package com.app.auto.autoads.igeil.util;

import com.app.auto.mobile.booster.R;

import java.util.Random;

public class BackgroundPicker {
    public static int pickRandomBackground() {
        // bg_0 is the default and covers a nextInt result of 0, which has no case. For example, a
        // result of 4 gives bg_4, and each of the ten outcomes has a 1/10 chance.
        int id = R.drawable.bg_0;
        Random random = new Random();
        switch (random.nextInt(10)) {
            case 1:
                id = R.drawable.bg_1;
                break;
            case 2:
                id = R.drawable.bg_2;
                break;
            case 3:
                id = R.drawable.bg_3;
                break;
            case 4:
                id = R.drawable.bg_4;
                break;
            case 5:
                id = R.drawable.bg_5;
                break;
            case 6:
                id = R.drawable.bg_6;
                break;
            case 7:
                id = R.drawable.bg_7;
                break;
            case 8:
                id = R.drawable.bg_8;
                break;
            case 9:
                id = R.drawable.bg_9;
                break;
        }
        return id;
    }

}
