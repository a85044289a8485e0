/*
 * Holds five mutable share values as a plain data carrier, with no validation or logic.
 */
package com.solbevex.task.model

class ShareInfo (
    var provider: String,
    var content: String,
    var sceneType: Int,
    var imageUrl: String,
    var type: Int
)
