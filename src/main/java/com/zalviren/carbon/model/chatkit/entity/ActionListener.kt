package com.zalviren.carbon.model.chatkit.entity

/**
 * A chat object that keeps the actions its members took on it.
 */
interface ActionListener {
    var actionMap: HashMap<String, Action>
}
