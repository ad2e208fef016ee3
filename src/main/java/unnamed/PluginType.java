/*
 * Kinds of book plugin; BookParser reports JAVA.
 */
package unnamed;

public enum PluginType
{
	ANY, JAVA, NATIVE, EXTERNAL, NONE;
}
