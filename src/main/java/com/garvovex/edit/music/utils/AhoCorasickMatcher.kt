/*
 * Multi-pattern text search. addPatterns builds a character trie with numbered states,
 * buildFailureLinks fills fail by breadth-first traversal, and findMatches walks the text and
 * appends matched patterns to the caller's list. The methods must run in that order, because fail
 * is lateinit and findMatches reads it. State 0 is treated as the start node.
 */
package com.garvovex.edit.music.utils

class AhoCorasickMatcher {
    val startNode: StateNode = StateNode()

    /**
     * Holds nodes in creation order, starting with startNode, so after one addPatterns call a
     * node's list index equals its state id.
     */
    val correspondingNode: MutableList<StateNode> = arrayListOf(startNode)

    /**
     * Set by addPatterns to the next unused id. For example, patterns "he" and "she" create states
     * 1 to 5, so this becomes 6.
     */
    var stateCount = 0

    /**
     * 构造失败指针
     */
    fun buildFailureLinks() {
        // Used as a FIFO queue: removeAt(0) makes the walk breadth-first, so a parent's fail link
        // exists before its children are handled. Depth-one nodes fail to the start node.
        val node: ArrayList<StateNode> = ArrayList()
        fail = LinkedHashMap()
        val startState = startNode
        for ((key, value) in startState.transTable) {
            fail[value.state] = startState
            node.add(value)
        }

        while (node.isNotEmpty()) {
            val root: StateNode = node.removeAt(0)

            for ((key, value) in root.transTable.toList()) { // 层次遍历 root 的子节点
                var rootFailState: StateNode? = fail[root.state]

                while (true) {
                    // Follows the parent's fail chain until a state has key or the start is
                    // reached. With "he" and "she", "sh" fails to "h" because the start has 'h',
                    // and "she" then fails to "he" because "h" has 'e'.
                    if (rootFailState!!.state == 0 || rootFailState.transTable.containsKey(key)) {
                        fail[value.state] = rootFailState.transit(key)!!
                        node.add(value)
                        break
                    }

                    println(rootFailState.state)
                    rootFailState = fail[rootFailState.state]
                }
            }
        }
    }

    /**
     * 构造前缀树
     */
    fun addPatterns(
        patterns: List<String>
    ) {
        var state = 1


        for (word in patterns) {
            var currentState = startNode

            for (i in 0 until word.length) {
                val c = word[i]

                if (!currentState.transTable.containsKey(c)) {
                    val newState = StateNode(state++)
                    currentState.transTable[c] = newState
                    correspondingNode.add(newState)
                    currentState = newState
                } else {
                    currentState = currentState.transit(c)!!
                }
            }

            currentState.finish = true
            currentState.pattern = word
        }

        stateCount=state
    }

    /**
     * 字符串匹配
     */
    fun findMatches(
        inputText: String,
        matchInfo: ArrayList<String>
    ) {
        var currentState = startNode

        var i = 0
        while (i < inputText.length) {
            val c = inputText[i]

            if (currentState.state == 0 || currentState.transTable.containsKey(c)) {
                currentState = currentState.transit(c)!!
                // Report every pattern ending here, including those reached through fail links.
                var outState: StateNode? = currentState
                // For the text "she", this ends in state 5 and adds "she", then "he" through its
                // fail link. Repeated occurrences add repeated entries, and matchInfo is never
                // cleared.
                while (outState != null && outState.state != 0) {
                    if (outState.finish) {
                        matchInfo.add(outState.pattern!!)
                    }
                    outState = fail[outState.state]
                }
            } else {
                // 沿失败指针回退后重新处理当前字符
                i--
                currentState = fail[currentState.state]!!
            }
            i++
        }

    }

    /**
     * Maps a state id to its failure node. Each buildFailureLinks call replaces it with a new map.
     */
    lateinit var fail: MutableMap<Int, StateNode>

}
