package com.garvovex.edit.music.repository.api

import com.garvovex.edit.music.base.AppDataBase

/**
 * Supplies AppDataBase.getInstance() wherever a () -> AppDataBase factory is expected.
 */
internal object DefaultServiceLocatorDb : () -> AppDataBase {
    override fun invoke(): AppDataBase {
        return AppDataBase.getInstance()
    }
}
