package com.gardatia.bytedata;

import com.gardatia.byteinfo.ByteInfo;

import java.util.ArrayList;
import java.util.List;

/** A data object of a fixed length, byte by byte; a value of another length is refused. */
public class ByteData {
    private final List<ByteInfo> byteInfoList = new ArrayList<>();

    public ByteData(byte[] bytes, int length) {
        if (bytes == null || bytes.length != length) {
            throw new IllegalArgumentException("expected " + length + " bytes");
        }
        for (byte b : bytes) {
            byteInfoList.add(new ByteInfo(b));
        }
    }

    public final List<ByteInfo> getByteInfoList() {
        return byteInfoList;
    }
}
