package text.trie

class AhoCorasick {
    /**
     * The loops below treat the node with state 0 as the root and stop there.
     */
    val startNode = TrieNode()
    private val nodes = arrayListOf(startNode)
    var stateCount = 0
    lateinit var fail: MutableMap<Int, TrieNode>

    val correspondingNode: List<TrieNode>
        get() = nodes

    fun addPatterns(patterns: List<String>) {
        // create GOTO function
        var stateId = 1
        for (pattern in patterns) {
            var state = startNode
            for (char in pattern.toCharArray()) {
                if (!state.transTable.containsKey(char)) {
                    // if not exists
                    val newState = TrieNode(stateId++)
                    state.transTable[char] = newState
                    nodes.add(newState)
                    state = newState
                } else {
                    state = state.transition(char)
                }
            }
            // A pattern that is a prefix of another marks an inner node. A duplicate pattern marks
            // the same node again.
            state.finish = true
            state.pattern = pattern
        }
        stateCount = stateId
    }

    fun buildFailLinks() {
        // create fail function
        val queue = mutableListOf<TrieNode>()
        // Must run after addPatterns and before search, which reads fail with !!.
        fail = LinkedHashMap()
        // create init state and layer 1 state fail link
        val currState = startNode
        for ((_, nextState) in currState.transTable) {
            // Depth-1 nodes always fail to the root.
            fail[nextState.state] = currState
            queue.add(nextState)
        }
        // create other layers state fail link
        while (!queue.isEmpty()) {
            // Taking from the front gives breadth-first order, so a node's fail link exists before
            // its children look it up.
            val state = queue.removeAt(0)
            for ((char, nextState) in state.transTable.toList()) {
                var failState = fail[state.state]
                while (true) {
                    // if has connected!
                    if (failState!!.state == 0 || failState.transTable.containsKey(char)) {
                        fail[nextState.state] = failState.transition(char)
                        queue.add(nextState)
                        break
                    }
                    println(failState.state)
                    failState = fail[failState.state]
                }
            }
        }
    }

    fun search(text: String, output: ArrayList<String>) {
        var state = startNode
        var index = 0
        val abs = text.length
        while (index < abs) {
            val char = text[index]
            if (state.state != 0) {
                if (!state.transTable.containsKey(char)) {
                    // match failed! then go to fail node
                    state = fail[state.state]!!
                    // The same character is retried from the fail node, and this step reports
                    // nothing, so no pattern is added twice.
                    continue
                } else {
                    state = state.transition(char)
                }
            } else {
                state = state.transition(char)
            }
            // The current node's pattern and those reached through its fail links are added. With
            // patterns "she" and "he", the text "she" yields "she" and "he".
            var outState = state
            while (true) {
                if (outState.finish) {
                    // match
                    output.add(outState.pattern)
                }
                if (outState.state == 0) {
                    break
                }
                outState = fail[outState.state]!!
            }
            index++
        }
    }
}
