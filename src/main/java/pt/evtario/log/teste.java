/*
 * Prints one error-level message through Log with the default settings.
 */
package pt.evtario.log;

public class teste
{
	public static void main(String args[])
	{		
		Log.e("TAG","HELLO WORLD!");
	}
}
