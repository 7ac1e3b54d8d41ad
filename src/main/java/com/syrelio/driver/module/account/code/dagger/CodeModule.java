/*
 * Dagger module that keeps the CodeContract.View given to its constructor and supplies that same
 * instance whenever the view is requested.
 */
package com.syrelio.driver.module.account.code.dagger;

import com.syrelio.driver.module.account.code.CodeContract;

import dagger.Module;
import dagger.Provides;

@Module
public class CodeModule {
    CodeContract.View view;

    public CodeModule(CodeContract.View view) {
        this.view = view;
    }

    @Provides
    public CodeContract.View provideView() {
        return view;
    }
}
