// Stand-in for a Play-services internal supplier interface (shrunk name h5.s_2): hands out a new value from zza_2().
package h5;

public interface s_2 {
    Object zza_2();
}
