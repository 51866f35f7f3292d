package com.garvovex.ad

// The ad code's log tag, under the name its loaders log with
typealias AdLog = AdManager
