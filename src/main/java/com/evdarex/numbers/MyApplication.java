/*
 * Application-level holder for a single acceptance flag, which starts false and is kept while the
 * app process runs.
 */
package com.evdarex.numbers;

import android.app.Application;

public class MyApplication extends Application {

    public Boolean getDidAccept() {
        return didAccept;
    }

    public void setDidAccept(Boolean didAccept) {
        this.didAccept = didAccept;
    }

    /**
     * Public as well as reachable through the getter and setter, so it can be changed either way.
     */
    public Boolean didAccept = false;

}
