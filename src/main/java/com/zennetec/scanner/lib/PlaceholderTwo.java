/*
 * Empty package-private class with no members or behaviour.
 */
package com.zennetec.scanner.lib;

class PlaceholderTwo {

}
