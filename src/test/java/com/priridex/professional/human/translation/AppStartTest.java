/*
 * Robolectric check of startup. It confirms that the application object Robolectric created is the
 * one App.getInstance returns. It then checks that MainActivity comes up with its text field bound
 * and its send button labelled with the translate string. Finally it prints every visible text in
 * the window by walking the view tree depth-first.
 */
package com.priridex.professional.human.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: App is created, MainActivity is launched and bound. Run alone, it is the README's
 * start command, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsOnTheMainScreen() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.mEditText);
        assertEquals(activity.getString(R.string.translate), activity.bSend.getText().toString());

        StringBuilder screen = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), screen);
        System.out.println("MainActivity shows:\n" + screen);
    }

    private static void collectTexts(View view, StringBuilder out) {
        // An INVISIBLE or GONE view is skipped along with all its children, so only what a user
        // could see gets printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Text takes priority over the hint. An empty field prints its hint in brackets, so a
            // hint "Type here" becomes "  [Type here]", and a view with neither text nor hint adds
            // no line.
            String text = textView.getText().length() > 0 ? textView.getText().toString() : textView.getHint() != null ? "[" + textView.getHint() + "]" : "";
            if (!text.isEmpty())
                out.append("  ").append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
