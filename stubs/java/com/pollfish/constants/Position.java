// Stand-in for com.pollfish.constants.Position from the Pollfish 4.x surveys SDK, which no package
// registry serves.
package com.pollfish.constants;

public enum Position {
    BOTTOM_LEFT
}
