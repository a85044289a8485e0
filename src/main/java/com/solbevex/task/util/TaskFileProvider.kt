/*
 * Subclasses androidx FileProvider without overrides, so it inherits all of its behavior
 * unchanged.
 */
package com.solbevex.task.util

import androidx.core.content.FileProvider

class TaskFileProvider : FileProvider() {
}
