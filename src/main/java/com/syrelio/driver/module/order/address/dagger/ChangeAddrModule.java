/*
 * Dagger module that keeps the view passed at construction and provides it wherever
 * ChangeAddrContract.View is injected.
 */
package com.syrelio.driver.module.order.address.dagger;

import com.syrelio.driver.module.order.address.ChangeAddrContract;

import dagger.Module;
import dagger.Provides;

@Module
public class ChangeAddrModule {
	private ChangeAddrContract.View view;

	public ChangeAddrModule(ChangeAddrContract.View view) {
		this.view = view;
	}

	@Provides
	ChangeAddrContract.View provideView() {
		return view;
	}
}
