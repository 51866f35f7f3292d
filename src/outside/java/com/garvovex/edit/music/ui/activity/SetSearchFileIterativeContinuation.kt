package com.garvovex.edit.music.ui.activity
