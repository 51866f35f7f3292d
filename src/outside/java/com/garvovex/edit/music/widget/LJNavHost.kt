/*
 * Hosts two screens: the editMusic content at MusicPlayer.route, which is the start destination,
 * and the musicList content at RecordStateMapping.route. navigateSingleTopTo moves between them so
 * that each route is kept only once on the back stack.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

@Composable
fun LJNavHost(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    editMusic: @Composable () -> Unit,
    musicList: @Composable () -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = MusicPlayer.route,
        modifier = modifier,
    ){
        composable(MusicPlayer.route){
            editMusic()
        }
        composable(RecordStateMapping.route){
            musicList()
        }
    }
}

fun NavHostController.navigateSingleTopTo(route: String) {
    navigate(route) {
        // Everything above the graph's start destination is popped with its state saved, so
        // returning to a route restores its earlier state.
        popUpTo(this@navigateSingleTopTo.graph.findStartDestination().id) {
            saveState = true
        }
        launchSingleTop = true
        restoreState = true
    }
}
