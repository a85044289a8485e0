// Stand-in for the SaveState annotation (io.github.prototypez.savestate), which no registry serves.
// SaveState's bytecode plugin is not part of this build: the annotation only marks fields whose
// state the plugin would save and restore.
package io.github.prototypez.savestate.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface AutoRestore {
}
