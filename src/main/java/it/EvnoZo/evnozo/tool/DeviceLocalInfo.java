/*
 * Reads device facts: total RAM from /proc/meminfo, the maximum clock of cpu0 from sysfs, a label
 * for the core count, and the OpenGL renderer string.
 */
package it.EvnoZo.evnozo.tool;

import android.opengl.GLES10;

import java.io.IOException;
import java.io.RandomAccessFile;

public class DeviceLocalInfo {
	
	/**
	 * Takes the first line of /proc/meminfo, strips the label, the unit and the spaces, then
	 * divides kB by 1000. For example, "MemTotal: 2048000 kB" gives 2048, and integer division
	 * drops any remainder.
	 */
	public static int getTotalRAM(){
		String load = null;
		try {
			RandomAccessFile reader = new RandomAccessFile("/proc/meminfo","r");
			load = reader.readLine();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		Integer ivalue=Integer.valueOf(load.replace("MemTotal:", "").replace("kB", "").replace(" ",""));
		return (ivalue/1000);
	}
	
	/**
	 * cpuinfo_max_freq is in kHz, so dividing by 1000 gives MHz, for example 1500000 gives 1500;
	 * the result is null when the file cannot be read.
	 */
	public static Integer getCPUclock(){
		String load=null;
		try {
			RandomAccessFile reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
			load = reader.readLine();
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(load==null)
			return null;
		Integer ivalue=Integer.valueOf(load);
		return (ivalue/1000);
	}
	
	//Returns the string repr. of Nb of cores 
	public static String getCpuString(){
		// Counts of 1, 2, 4 and 8 get names; any other count is returned as digits, so 6 gives
		// "6".
		Integer Ncpus=Runtime.getRuntime().availableProcessors();
			String ret="";
			switch(Ncpus){
			case 1: ret="Single-core";
			break;
			case 2: ret="Dual-core";
			break;
			case 4: ret="Quad-core";
			break;
			case 8: ret="Octa-core";
			break;
			default: ret=Ncpus.toString();
			break;
			}
		return ret;

	}
	
	//Returns the string repr. of GPU model
	public static String getGPUString(){
		// glGetString needs a current OpenGL context on the calling thread.
		return GLES10.glGetString(GLES10.GL_RENDERER);
	}

}
