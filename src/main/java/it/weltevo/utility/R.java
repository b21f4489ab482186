package it.weltevo.utility;

public final class R {
	public static final class drawable{
		public final static int icon  =  0x7f02000b;
	}
}
