/*
 * Looks up fragments by tag and runs add or replace transactions from a fluent builder. The
 * builder gathers the fragment, container layout id, tag, animations and back-stack flag. add or
 * replace then checks the two required values and commits one transaction, and each call commits a
 * new transaction from the same stored settings.
 */
package com.zenvafen.helper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment helper that provides some utilities.
 *
 */
public class FragmentHelper {

    /**
     * Get the fragment with the given tag.
     *
     * @param activity current activity that contains the fragment.
     * @param FRAGMENT_TAG fragment tag.
     */
    public static <T> T getFragment( AppCompatActivity activity, String FRAGMENT_TAG ) {
        // The result takes whatever type the caller assigns it to; null comes back when no
        // fragment carries the tag.
        try {
            return (T) activity.getSupportFragmentManager().findFragmentByTag( FRAGMENT_TAG );
        }
        catch ( ClassCastException e ) {
            return null;
        }
    }

    public static class FragmentHelperBuilder {

        public static FragmentHelperBuilder create( AppCompatActivity activity ) {
            return new FragmentHelperBuilder( activity );
        }

        private AppCompatActivity activity;
        private Fragment fragment;

        private String tag;
        /**
         * Zero means unset for both animations and for layout, and layout must be set before add
         * or replace.
         */
        private int enterAnimation;
        private int exitAnimation;
        private int layout;
        private boolean addToBackStack;

        private FragmentHelperBuilder( AppCompatActivity activity ) {
            this.activity = activity;
        }

        public FragmentHelperBuilder fragment( Fragment fragment ) {
            this.fragment = fragment;
            return this;
        }

        public FragmentHelperBuilder tag( String tag ) {
            this.tag = tag;
            return this;
        }

        public FragmentHelperBuilder enterAnimation( int enterAnimation ) {
            this.enterAnimation = enterAnimation;
            return this;
        }

        public FragmentHelperBuilder exitAnimation( int exitAnimation ) {
            this.exitAnimation = exitAnimation;
            return this;
        }

        public FragmentHelperBuilder layout( int layout ) {
            this.layout = layout;
            return this;
        }

        public FragmentHelperBuilder addToBackStack( boolean value ) {
            this.addToBackStack = value;
            return this;
        }

        public void replace() {
            // Fragment and layout are required; a missing one throws RuntimeException before any
            // transaction begins.
            if( fragment == null ) { throw new RuntimeException( "Did you forget to set fragment?" ); }
            if( layout == 0 ) { throw new RuntimeException( "Did you forget to set layout?" ); }

            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

            // Animations apply only when both are non-zero, and the same pair serves entering and
            // popping; e.g. enter set with exit 0 gives no animation at all.
            if( enterAnimation != 0 && exitAnimation != 0 ) {
                fragmentTransaction.setCustomAnimations( enterAnimation, exitAnimation, enterAnimation, exitAnimation );
            }

            fragmentTransaction.replace( layout, fragment, tag );

            // The tag doubles as the back-stack entry name, so popping by name uses the same
            // string.
            if( addToBackStack ) { fragmentTransaction.addToBackStack( tag ); }

            // commit is asynchronous and, under FragmentManager rules, throws
            // IllegalStateException once the activity has saved its state.
            fragmentTransaction.commit();
        }

        public void add() {
            if( fragment == null ) { throw new RuntimeException( "Did you forget to set fragment?" ); }
            if( layout == 0 ) { throw new RuntimeException( "Did you forget to set layout?" ); }

            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

            if( enterAnimation != 0 && exitAnimation != 0 ) {
                fragmentTransaction.setCustomAnimations( enterAnimation, exitAnimation, enterAnimation, exitAnimation );
            }

            // Same checks and animation rule as replace, but the fragment is placed on top of
            // whatever the container already holds.
            fragmentTransaction.add( layout, fragment, tag );

            if( addToBackStack ) { fragmentTransaction.addToBackStack( tag ); }

            fragmentTransaction.commit();
        }

    }

}
