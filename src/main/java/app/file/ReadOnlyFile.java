/*
 * Loads an entire file into a byte array when constructed, then answers random-access reads from
 * that array alone, with one position that seek, the read methods and skipBytes set or advance.
 * After close drops the array, every method that reaches ensureOpen, directly or through read,
 * throws an IOException.
 */
package app.file;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.io.SeekableInput;

public class ReadOnlyFile implements SeekableInput
{
    private long position = 0 ;
    private byte[] buffer ;
    private DataInputStream input ;
    
    public ReadOnlyFile(File file)
    {
        // The array is sized from the file length up front, so bytes the stream never delivers
        // stay zero.
        buffer = new byte[(int)file.length()] ;
        int offset = 0 ;
        try
        {
            input = new DataInputStream(new FileInputStream(file)) ;
            while (offset < buffer.length)
            {
                int fragment = buffer.length - offset ;
                // Reads in chunks of at most 8 KiB, so a 20000-byte file needs at least three
                // reads: 8192, 8192 and 3616.
                if (fragment > 8 * 1024)
                    fragment = 8 * 1024 ;
                int count = input.read(buffer,offset,fragment) ;
                // End of stream before the array is full ends the loop instead of repeating on -1.
                if (count < 0)
                    break ;
                offset += count ;
            }
        }
        catch (IOException ex)
        {
            // A failure is logged, not thrown, so the object is still built with whatever bytes
            // arrived.
            app.util.Logger.log(ex) ;
        }
    }

    public long length() throws IOException
    {
        ensureOpen () ;
        return buffer.length ;
    }
    
    public long getFilePointer() throws IOException
    {
        ensureOpen () ;
        return position ;
    }
    
    public void seek(long pos) throws IOException
    {
        ensureOpen () ;
        position = pos ;
    }
    
    public int read() throws IOException
    {
        ensureOpen () ;
        if (position >= buffer.length)
        {
            return -1 ;
        }
        else
        {
            // Masking turns the signed byte into 0..255, so a stored -1 returns 255 and cannot be
            // confused with end of data.
            return buffer[(int)(position ++)] & 0xff ;
        }
    }
    public int read(byte[] b) throws IOException
    {
        return read(b,0,b.length);
    }
    public int read(byte[] b, int off, int len) throws IOException
    {
        ensureOpen () ;
        // Copies what remains up to len: at position 90 of 100 with len 25, 10 bytes are copied
        // and the position becomes 100, after which the next call returns -1.
        int copieable = (int)Math.min(buffer.length - position,len) ;
        if (copieable > 0)
        {
            System.arraycopy(buffer, (int) position, b, off, copieable) ;
            position += copieable ;
            return copieable ;
        }
        else 
        {
            return -1 ;
        }
    }
    
    public void readFully(byte[] b) throws IOException
    {
        readFully(b,0,b.length) ;
    }
    public void readFully(byte[] b, int off, int len) throws IOException
    {
        // Throws EOFException when fewer than len bytes remain; a len of zero never throws.
        if (read(b,off,len) < len && len > 0)
            throw new EOFException() ;
    }
    public int skipBytes(int n) throws IOException
    {
        ensureOpen () ;
        // Clamped to the bytes left, so skipping 50 at position 90 of 100 moves 10.
        int moved = (int)Math.min(n,buffer.length - position) ;
        position += moved ;
        return moved ;
    }
    
    public void close () throws IOException
    {
        buffer = null ;
        if (input != null)
            input.close() ;
    }
    private final void ensureOpen () throws IOException
    {
        if (buffer == null)
        {
            throw new IOException ("Read only file has been closed!") ;
        }
    }
}
