/*
 * Builds a Repository on top of the RemoteDataSource obtained for the given Context.
 */
package com.fenrenia;

import android.content.Context;

import com.fenrenia.source.RemoteDataSource;
import com.fenrenia.source.Repository;

public class Injection {

    public static Repository provideRepository(Context context) {
        return Repository.getInstance(RemoteDataSource.getInstance(context));
    }
}
